package android.databinding;

/**
 * What the data binding compiler generates for an app without binding-adapter instances: an
 * empty component, handed to every binding's constructor.
 */
public interface DataBindingComponent {
}
