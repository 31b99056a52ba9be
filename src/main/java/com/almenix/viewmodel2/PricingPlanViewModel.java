/*
 * Drives an expandable pricing-plan row with the plan's on/off state, one child view per event
 * with its own editable amount, and an expand chevron. setPricingPlan copies isEnabled into the
 * all-selected state, then inflates a PricingEventView per event and collects their view models so
 * later plan toggles reach every event. Edits flow back into the model objects: toggling the plan
 * writes pricingPlan.isEnabled, and each event's amount text writes event.value.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.almenix.R;
import com.almenix.binding.ItemEditBinding;
import com.almenix.binding.ToggleRowBinding;
import com.almenix.model.Event;
import com.almenix.model.PluginInfo;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PricingPlanViewModel extends BaseViewModel {

    private boolean expanded;
    private PluginInfo pricingPlan;
    private List<Event> events;
    private Boolean allSelected;
    private ArrayList<PricingEventView.EventViewModel> eventViewModels;
    private ToggleRowBinding binding;
    private Context context;

    public PricingPlanViewModel(PluginInfo pricingPlan, ToggleRowBinding binding) {

        this.binding = binding;
        this.context = binding.getRoot().getContext();

        // Must exist before setPricingPlan runs, because setAllSelected reads its size. It is
        // still empty at that point, so the initial selection reaches events only through
        // bindEvent.
        this.eventViewModels = new ArrayList<>(Collections.<PricingEventView.EventViewModel>emptyList());
        setPricingPlan(pricingPlan);
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
        ObserverNotifier.notifyChange(this, 28);
    }

    public void setPricingPlan(PluginInfo pricingPlan) {
        this.pricingPlan = pricingPlan;
        ObserverNotifier.notifyChange(this, 95);

        setAllSelected(this.pricingPlan.isEnabled);
        setEvents(pricingPlan.events);
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public PluginInfo getPricingPlan() {
        return pricingPlan;
    }

    public Boolean getAllSelected() {
        return allSelected;
    }

    public void setAllSelected(Boolean allSelected) {
        this.allSelected = allSelected;
        // Writes the choice back into the plan itself, not only into this view model.
        pricingPlan.isEnabled = allSelected;

        // Propagates only when there is exactly one view model per event. Deselecting this way
        // zeroes every event's amount.
        if (eventViewModels.size() == pricingPlan.events.size()) {
            for (PricingEventView.EventViewModel vm: eventViewModels) {
                vm.setSelected(allSelected);
            }
        }
    }

    public void onExpandClick(View view) {
        ViewGroup layout = (ViewGroup) view;
        // Assumes the clicked view is a ViewGroup whose third child is the chevron, which flips
        // 180 degrees on X over 300 ms for each click.
        View chevron = layout.getChildAt(2);
        chevron.animate().rotationXBy(180).setDuration(300);

        setExpanded(!expanded);
    }

    private void setEvents(List<Event> events) {
        this.events = events;

        ObserverNotifier.notifyChange(this, 1);

        addEventViews(binding.rowLayout);
    }

    private void addEventViews(LinearLayout layout) {
        eventViewModels.clear();

        for (Event event: pricingPlan.events) {
            PricingEventView eventView = new PricingEventView(context);
            eventView.bindEvent(event, pricingPlan.isEnabled);
            // Inserts before the current last child. With children [A, B], the first event lands
            // at index 1 giving [A, E1, B], and the next at index 2 giving [A, E1, E2, B]. In an
            // empty layout the index is -1, which appends.
            layout.addView(eventView, layout.getChildCount() - 1);

            eventViewModels.add(eventView.getEventViewModel());
        }
    }

    public class PricingEventView extends LinearLayout {

        private ItemEditBinding binding;
        private EventViewModel viewModel;

        public PricingEventView(Context context) {
            super(context);

            initBinding();
        }

        private void initBinding() {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_payment_pricing_event, this, true);

            viewModel = new EventViewModel(getContext());
            binding.setPresenter(viewModel);

            this.binding.executePendingBindings();
        }

        public EventViewModel getEventViewModel() {
            return viewModel;
        }

        public void bindEvent(Event event, boolean isPricingPlanSelected) {
            viewModel.updateEvent(event, isPricingPlanSelected);
        }

        public class EventViewModel extends BaseViewModel {

            private Event event;
            private boolean selected;

            private String amountText;
            private Context context;

            public EventViewModel(Context context) {
                this.context = context;
            }

            /**
             * The event must be set first because setAmountText writes event.value. Binding to a
             * disabled plan then zeroes the amount, so an event worth 12.5 ends with text "0.0"
             * and value 0.0.
             */
            public void updateEvent(Event event, boolean selected) {
                this.event = event;
                setAmountText(String.valueOf(event.value));
                setSelected(selected);

                ObserverNotifier.notifyChange(this, 66);
            }

            public Event getEvent() {
                return event;
            }

            public boolean isSelected() {
                return selected;
            }

            public String getAmountText() {
                return amountText;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;

                // Selecting again does not restore the earlier amount, which stays at "0.0" until
                // the text is edited.
                if (!selected) {
                    setAmountText("0.0");
                }

                ObserverNotifier.notifyChange(this, 79);
            }

            public void setAmountText(String amount) {
                this.amountText = amount;

                // Every edit is parsed back into event.value. Text that Float.parseFloat rejects,
                // such as "7,5" or "", blanks the field and sets the value to 0, and observers are
                // notified either way.
                try {
                    event.value = Float.parseFloat(amount);
                } catch(NumberFormatException e) {
                    this.amountText = "";
                    event.value = 0;
                } finally {
                    ObserverNotifier.notifyChange(this, 69);
                }
            }
        }
    }
}
