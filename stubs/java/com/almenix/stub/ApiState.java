/*
 * Stand-in for the company's REST API: the in-memory state behind ApiServer and the answer of every
 * endpoint, computed from that state. Seeded from one data file (stubs/api-data.json): users with
 * their social tokens and session tokens, campaigns with channels and activities, each user's
 * drafts, notifications, wallet and linked channels. JSON is shaped by the app's model classes
 * (their @SerializedName names).
 */
package com.almenix.stub;

import com.almenix.stub.ApiServer.ApiError;
import com.almenix.stub.ApiServer.Part;
import com.almenix.stub.ApiServer.Reply;
import com.almenix.stub.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ApiState {

    private static final int CAMPAIGN_PAGE = 10, NOTIFICATION_PAGE = 9;

    private final JsonObject seed;
    private final JsonArray users;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Stored files by name: [content type, bytes]. Seeded images are drawn on first use. */
    private final Map<String, Object[]> media = new HashMap<>();
    /** Upload tickets given: file name to the content type the ticket was asked for. */
    private final Map<String, String> tickets = new HashMap<>();
    private int counter = 1;

    ApiState(String dataFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        for (JsonElement u : users)
            for (JsonElement s : arr(u.getAsJsonObject(), "sessions")) sessions.put(s.getAsString(), u.getAsJsonObject());
    }

    JsonObject userBySession(String token) { return sessions.get(token); }

    void register(ApiServer s) {
        // Login (AUTHBASE) and the login scopes: no session yet.
        s.on("POST", "authenticate", false, this::authenticate);
        s.on("GET", "login-scope", false, r -> seed.get("login_scope"));
        // Files: the upload URL of a ticket takes a PUT, and the same URL serves the file back.
        s.on("POST", "media/upload-ticket", true, this::uploadTicket);
        s.on("PUT", "media/{key}", false, this::putMedia);
        s.on("GET", "media/{key}", false, this::getMedia);
        // Profile
        s.on("GET", "users/me", true, r -> withWallet(profile(r.user)));
        s.on("PATCH", "users/me", true, this::updateProfile);
        s.on("POST", "users/me/confirm-email", true, this::confirmEmail);
        s.on("POST", "users/me/images", true, this::profileImage);
        s.on("GET", "terms", false, this::terms);
        // Campaigns, their channels and the user's drafts
        s.on("GET", "campaigns", true, this::campaignList);
        s.on("GET", "campaigns/{id}", true, r -> campaignJson(r.user, campaign(r.param("id")), true));
        s.on("PUT", "campaigns/{id}", true, this::campaignAction);
        s.on("GET", "campaigns/{id}/channels", true, r -> channelList(r.user, campaign(r.param("id"))));
        s.on("GET", "campaigns/{id}/channels/{ch}", true, r -> channelJson(r.user, campaign(r.param("id")), channel(campaign(r.param("id")), r.param("ch"))));
        s.on("GET", "campaigns/{id}/channels/{ch}/scan", true, this::scan);
        s.on("POST", "campaigns/{id}/channels/{ch}/activities", true, this::saveDraft);
        s.on("GET", "campaigns/{id}/channels/{ch}/activities/{draft}", true, this::draftDetail);
        s.on("PUT", "campaigns/{id}/channels/{ch}/activities/{draft}", true, this::shareDraft);
        // Linked channels and prices per channel
        s.on("GET", "channels", true, r -> arr(r.user, "channels"));
        s.on("GET", "channels/status", true, this::linkableTypes);
        s.on("GET", "channels/pages-list", true, r -> arr(r.user, "facebook_pages"));
        s.on("POST", "channels", true, this::linkChannel);
        s.on("POST", "channels/{social_id}", true, this::renewChannel);
        s.on("DELETE", "channels/{id}", true, this::unlinkChannel);
        s.on("GET", "users/me/channels", true, r -> arr(r.user, "pricing"));
        s.on("PATCH", "users/me/channels", true, this::savePricing);
        // Notifications
        s.on("GET", "notifications", true, this::notificationPage);
        s.on("GET", "notifications/counters", true, r -> obj("unread", unread(r.user)));
        s.on("POST", "notifications/readAll", true, this::readAll);
        s.on("GET", "notifications/{id}", true, this::notification);
        // Push devices
        s.on("POST", "devices", true, this::addDevice);
        s.on("PATCH", "devices", true, this::updateDevice);
        s.on("DELETE", "users/me/devices", true, r -> { r.user.add("devices", new JsonArray()); return message("Device removed"); });
        // Wallet
        s.on("GET", "wallets/credits/conversions", true, r -> seed.get("credit_packages"));
        s.on("POST", "wallets/credits/conversions", true, this::convertCredits);
        s.on("GET", "users/me/wallets/credits/histories", true, r -> arr(r.user, "credit_history"));
        s.on("GET", "wallets/cash/requests", true, r -> arr(r.user, "cash_requests"));
        s.on("GET", "wallets/cash/history", true, r -> arr(r.user, "cash_history"));
        s.on("GET", "users/me/wallets/cashes/requests", true, r -> arr(r.user, "cash_requests"));
        s.on("GET", "users/me/wallets/cashes/requests/{id}", true, this::cashRequest);
        s.on("GET", "users/me/wallets/cashes/histories", true, r -> arr(r.user, "cash_history"));
        // Billing and payout account
        s.on("GET", "billings/types", true, r -> seed.get("billing_types"));
        s.on("GET", "countries", true, r -> seed.get("countries"));
        s.on("GET", "currencies", true, r -> seed.get("currencies"));
        s.on("GET", "users/me/payments/accounts", true, r -> paymentAccount(r.user));
        s.on("PATCH", "users/me/payments/accounts", true, this::savePaymentAccount);
        s.on("PUT", "users/me/payments/hyperwallet", true, this::addBankAccount);
    }

    // ---- login ------------------------------------------------------------------------------

    /**
     * The social token (oauth-token header) picks the user; an unknown one signs a new user up.
     * While the terms aren't accepted the answer is {tos, accepted}; a body with accepted=true
     * accepts them. Once accepted, the session tokens come back in the X-Token-* headers, body empty.
     */
    private Object authenticate(Req r) {
        String token = r.headers.getFirst("oauth-token"), grant = r.headers.getFirst("grant-type");
        if (token == null || token.isEmpty() || token.equals("null")) throw new ApiError(400, "Missing social token (oauth-token)");
        if (grant == null || !grant.matches("oauth-(facebook|twitter|instagram|vk)")) throw new ApiError(400, "Unknown grant-type: " + grant);
        JsonObject user = null;
        for (JsonElement u : users)
            for (JsonElement t : arr(u.getAsJsonObject(), "social_tokens")) if (t.getAsString().equals(token)) user = u.getAsJsonObject();
        if (user == null) {
            user = seed.getAsJsonObject("new_user").deepCopy();
            user.addProperty("id", "u-" + next());
            JsonArray tokens = new JsonArray();
            tokens.add(token);
            user.add("social_tokens", tokens);
            users.add(user);
        }
        JsonObject profile = user.getAsJsonObject("profile");
        if (r.body.length > 0) {
            JsonObject answer = r.json();
            if (answer.has("accepted") && !answer.get("accepted").isJsonNull() && answer.get("accepted").getAsBoolean())
                profile.addProperty("terms_accepted", true);
        }
        if (!profile.get("terms_accepted").getAsBoolean()) {
            JsonObject terms = obj("tos", seed.getAsJsonArray("terms").get(0).getAsJsonObject().get("tos").getAsString());
            terms.addProperty("accepted", false);
            return terms;
        }
        String session = "sess-" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        arr(user, "sessions").add(session);
        Reply reply = new Reply();
        reply.headers.put("X-Token-Bearer", session);
        reply.headers.put("X-Token-Refresh", "refresh-" + UUID.randomUUID().toString().replace("-", ""));
        reply.headers.put("X-Token-Expires", Instant.now().plusSeconds(86400).toString());
        return reply;
    }

    private JsonElement terms(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("terms")) {
            JsonObject term = t.getAsJsonObject().deepCopy();
            // A new user reads the terms before a session exists (login answers them with the terms).
            if (r.user != null) term.add("accepted", r.user.getAsJsonObject("profile").get("terms_accepted"));
            list.add(term);
        }
        return list;
    }

    // ---- profile ----------------------------------------------------------------------------

    private JsonObject profile(JsonObject user) { return user.getAsJsonObject("profile"); }

    /** users/me also carries the credit wallet, its balance the credits as text. */
    private JsonObject withWallet(JsonObject profile) {
        JsonObject answer = profile.deepCopy();
        answer.add("wallet", obj("balance", profile.get("credits").getAsString()));
        // The shipping form reads the address's fields at once, so a profile without one answers an empty address.
        if (!answer.has("address")) answer.add("address", new JsonObject());
        return answer;
    }

    private JsonElement updateProfile(Req r) {
        JsonObject body = r.json(), profile = profile(r.user);
        if (body.has("email") && !body.get("email").isJsonNull()) {
            String email = body.get("email").getAsString();
            checkEmail(email);
            if (!email.equals(str(profile, "email"))) profile.addProperty("email_verified", false);
        }
        for (String key : new String[]{"firstname", "lastname", "email", "phone", "address", "image"})
            if (body.has(key) && !body.get(key).isJsonNull()) profile.add(key, body.get(key));
        return message("Profile updated");
    }

    /** No mail can be opened here, so asking for the confirmation confirms the address. */
    private JsonElement confirmEmail(Req r) {
        String email = str(r.json(), "email");
        checkEmail(email);
        profile(r.user).addProperty("email", email);
        profile(r.user).addProperty("email_verified", true);
        return message("Verification email sent to " + email);
    }

    private static void checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Invalid email address");
    }

    private JsonElement profileImage(Req r) {
        Part part = r.file();
        String name = str(r.user, "id") + "-image-" + next() + ".jpg";
        media.put(name, new Object[]{part.type, part.data});
        profile(r.user).addProperty("image", "{server}/media/" + name);
        JsonObject answer = obj("url", "{server}/media/" + name);
        answer.addProperty("modified", true);
        return answer;
    }

    // ---- campaigns --------------------------------------------------------------------------

    private JsonObject campaign(String id) {
        for (JsonElement c : seed.getAsJsonArray("campaigns")) if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        throw new ApiError(404, "Campaign not found: " + id);
    }

    private JsonObject channel(JsonObject campaign, String id) {
        for (JsonElement c : arr(campaign, "channels")) if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        throw new ApiError(404, "Channel not found: " + id);
    }

    /** The user's relation to a campaign: null, "joined", "declined". */
    private String relation(JsonObject user, JsonObject campaign) {
        JsonObject map = user.has("campaigns") ? user.getAsJsonObject("campaigns") : new JsonObject();
        return map.has(str(campaign, "id")) ? map.get(str(campaign, "id")).getAsString() : null;
    }

    private JsonElement campaignList(Req r) {
        String filter = r.query.get("filter");
        if (!"personal".equals(filter) && !"top".equals(filter)) throw new ApiError(400, "filter must be personal or top");
        int page = pageOf(r);
        JsonArray all = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject();
            String rel = relation(r.user, c);
            boolean personal = "joined".equals(rel);
            if (filter.equals("personal") ? personal : !personal && !"declined".equals(rel) && str(c, "status").equals("active"))
                all.add(campaignJson(r.user, c, false));
        }
        return page(all, page, CAMPAIGN_PAGE);
    }

    /**
     * Campaign2 as this user sees it. A campaign with "approval" reads "new" for a user who joined
     * it until the brand approves (the user's "approved" map in the seed; the app has no part in it).
     */
    private JsonObject campaignJson(JsonObject user, JsonObject c, boolean detail) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "type", "name", "company", "description", "rewards", "product", "coupon", "tone", "participants",
                "period", "interests", "campaign_metrics", "image", "is_shipping"})
            if (c.has(key)) out.add(key, c.get(key));
        // The API sends an empty array for a campaign without a coupon (CampaignDetailModel.parseReward).
        if (!out.has("coupon")) out.add("coupon", new JsonArray());
        String rel = relation(user, c);
        boolean joined = "joined".equals(rel);
        JsonObject approvals = user.has("approved") ? user.getAsJsonObject("approved") : new JsonObject();
        boolean waiting = joined && c.get("approval").getAsBoolean() && !approvals.has(str(c, "id"));
        out.addProperty("status", waiting ? "new" : str(c, "status"));
        out.addProperty("is_join", joined);
        out.addProperty("joinable", rel == null && str(c, "status").equals("active"));
        boolean started = false;
        JsonArray channels = new JsonArray();
        for (JsonElement ch : arr(c, "channels")) {
            JsonObject summary = channelJson(user, c, ch.getAsJsonObject());
            if (!detail) summary.remove("activities");
            channels.add(summary);
            started |= joined && startedDrafts(user, c, ch.getAsJsonObject());
        }
        out.add("channels", channels);
        out.add("active_channels", channels);
        out.addProperty("hasStartedActivities", started);
        return out;
    }

    private boolean startedDrafts(JsonObject user, JsonObject c, JsonObject ch) {
        for (String id : drafts(user).keySet()) if (id.startsWith(str(c, "id") + "." + str(ch, "id") + ".")) return true;
        return false;
    }

    private JsonObject drafts(JsonObject user) {
        if (!user.has("drafts")) user.add("drafts", new JsonObject());
        return user.getAsJsonObject("drafts");
    }

    private JsonElement channelList(JsonObject user, JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement ch : arr(c, "channels")) list.add(channelJson(user, c, ch.getAsJsonObject()));
        return list;
    }

    /**
     * Channel with its activities (Campaign objects); each activity lists one Content per draft the
     * brief asks for ("amount"): the user's draft where one exists, else a "draft_add" slot. A
     * draft's id is campaign.channel.activityIndex.number.
     */
    private JsonObject channelJson(JsonObject user, JsonObject c, JsonObject ch) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "type", "icon", "events"}) if (ch.has(key)) out.add(key, ch.get(key));
        boolean joined = "joined".equals(relation(user, c));
        boolean pending = false;
        JsonArray activities = new JsonArray();
        JsonArray seeded = arr(ch, "activities");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject a = seeded.get(i).getAsJsonObject(), act = new JsonObject();
            for (String key : new String[]{"name", "type", "brief", "do", "dont", "cta", "links", "canScanChannel", "revision", "amount"})
                if (a.has(key)) act.add(key, a.get(key));
            JsonArray list = new JsonArray();
            int done = 0;
            for (int n = 1; n <= a.get("amount").getAsInt(); n++) {
                String id = str(c, "id") + "." + str(ch, "id") + "." + i + "." + n;
                JsonObject d = drafts(user).has(id) ? drafts(user).getAsJsonObject(id) : null;
                JsonObject content = new JsonObject();
                content.addProperty("id", id);
                content.addProperty("status", d == null ? "draft_add" : str(d, "status"));
                // An empty slot is "draft_add"; a written draft carries its activity's post type.
                content.addProperty("type", d == null ? "draft_add" : str(a, "type"));
                if (d != null && d.has("content")) content.add("content", d.get("content"));
                if (d != null && d.has("media")) {
                    // Media is answered by kind ("image", "video"), which the publishing code switches on.
                    JsonObject media = d.getAsJsonObject("media").deepCopy();
                    if (str(media, "type") != null) media.addProperty("type", str(media, "type").replaceAll("/.*", ""));
                    content.add("media", media);
                }
                list.add(content);
                String status = str(content, "status");
                if (d != null) done++;
                pending |= joined && (status.equals("draft_add") || status.equals("draft_edit") || status.equals("draft_waiting_publication"));
            }
            act.add("drafts", list);
            act.addProperty("activitiesCounter", done);
            act.addProperty("linksCounter", arr(a, "links").size());
            activities.add(act);
        }
        out.add("activities", activities);
        out.addProperty("is_enabled", joined && str(c, "status").equals("active"));
        out.addProperty("is_approved", joined);
        out.addProperty("userHasPendingActivities", pending);
        return out;
    }

    /** PUT campaigns/{id} with CampaignAction {campaign, action: join|decline, shipping_info}. */
    private JsonElement campaignAction(Req r) {
        JsonObject c = campaign(r.param("id")), body = r.json();
        String action = str(body, "action");
        if (!r.user.has("campaigns")) r.user.add("campaigns", new JsonObject());
        JsonObject relations = r.user.getAsJsonObject("campaigns");
        if ("join".equals(action)) {
            if (!str(c, "status").equals("active")) throw new ApiError(400, "The campaign is closed");
            if (relation(r.user, c) != null) throw new ApiError(400, "You already answered this campaign");
            if (!profile(r.user).get("email_verified").getAsBoolean()) throw new ApiError(400, "Verify your email before joining");
            if (c.get("is_shipping").getAsBoolean()) {
                JsonObject ship = body.has("shipping_info") && body.get("shipping_info").isJsonObject() ? body.getAsJsonObject("shipping_info") : null;
                JsonObject address = ship != null && ship.has("address") && ship.get("address").isJsonObject() ? ship.getAsJsonObject("address") : null;
                if (ship == null || empty(str(ship, "firstname")) || empty(str(ship, "lastname")) || empty(str(ship, "phone")) || address == null
                        || empty(str(address, "city")) || empty(str(address, "street")) && empty(str(address, "formatted_address")))
                    throw new ApiError(400, "Shipping info required: name, phone and address");
                r.user.add("shipping_" + str(c, "id"), ship);
            }
            relations.addProperty(str(c, "id"), "joined");
            return message(c.get("approval").getAsBoolean() ? "Request sent: the brand will approve it" : "Campaign joined");
        }
        if ("decline".equals(action)) {
            // A joined user may still withdraw (the brief's footer while the brand approves).
            if ("declined".equals(relation(r.user, c))) throw new ApiError(400, "You already answered this campaign");
            relations.addProperty(str(c, "id"), "declined");
            return message("Campaign declined");
        }
        throw new ApiError(400, "action must be join or decline");
    }

    // ---- drafts -----------------------------------------------------------------------------

    /** Activity index of a draft id in this campaign channel (campaign.channel.activity.number). */
    private JsonObject activityOf(JsonObject c, JsonObject ch, String draftId) {
        String[] p = draftId == null ? new String[0] : draftId.split("\\.");
        try {
            JsonArray acts = arr(ch, "activities");
            JsonObject a = acts.get(Integer.parseInt(p[2])).getAsJsonObject();
            int n = Integer.parseInt(p[3]);
            if (p.length == 4 && p[0].equals(str(c, "id")) && p[1].equals(str(ch, "id")) && n >= 1 && n <= a.get("amount").getAsInt()) return a;
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new ApiError(404, "Draft not found: " + draftId);
    }

    /** Report {type, text, reason, tags, images} for one draft slot; images are the campaign's. */
    private JsonElement draftDetail(Req r) {
        JsonObject c = campaign(r.param("id")), ch = channel(c, r.param("ch"));
        JsonObject a = activityOf(c, ch, r.param("draft"));
        JsonObject d = drafts(r.user).has(r.param("draft")) ? drafts(r.user).getAsJsonObject(r.param("draft")) : new JsonObject();
        JsonObject out = obj("type", str(a, "type"));
        out.addProperty("text", d.has("content") ? str(d, "content") : "");
        if (d.has("reason")) out.add("reason", d.get("reason"));
        out.add("tags", arr(c, "tags"));
        JsonArray images = new JsonArray();
        int i = 1;
        for (JsonElement name : arr(c, "images")) {
            JsonObject img = new JsonObject();
            img.addProperty("id", i++);
            img.addProperty("url", "{server}/media/" + name.getAsString());
            img.addProperty("link", "{server}/media/" + name.getAsString());
            img.addProperty("thumbnail", "{server}/media/" + name.getAsString());
            img.addProperty("type", "image/png");
            images.add(img);
        }
        out.add("images", images);
        return out;
    }

    /** POST .../activities {draft_id, type, text, media{url,type}}: the draft goes to approval. */
    private JsonElement saveDraft(Req r) {
        JsonObject c = campaign(r.param("id")), ch = channel(c, r.param("ch")), body = r.json();
        if (!"joined".equals(relation(r.user, c))) throw new ApiError(400, "Join the campaign first");
        String id = str(body, "draft_id");
        JsonObject a = activityOf(c, ch, id);
        String text = str(body, "text");
        if (empty(text)) throw new ApiError(400, "The post text is required");
        boolean needsMedia = !str(a, "type").equals("text_post");
        JsonObject mediaLink = body.has("media") && body.get("media").isJsonObject() ? body.getAsJsonObject("media") : null;
        if (needsMedia && (mediaLink == null || empty(str(mediaLink, "url")))) throw new ApiError(400, "A photo or video is required");
        JsonObject old = drafts(r.user).has(id) ? drafts(r.user).getAsJsonObject(id) : null;
        if (old != null && !str(old, "status").equals("draft_edit")) throw new ApiError(400, "This draft can't be changed now");
        JsonObject d = obj("status", "draft_pending_approval");
        d.addProperty("content", text);
        if (mediaLink != null) d.add("media", mediaLink);
        drafts(r.user).add(id, d);
        return message("Draft submitted for approval");
    }

    /** PUT .../activities/{draft}: an approved draft is published by the platform. */
    private JsonElement shareDraft(Req r) {
        JsonObject c = campaign(r.param("id")), ch = channel(c, r.param("ch"));
        activityOf(c, ch, r.param("draft"));
        JsonObject d = drafts(r.user).has(r.param("draft")) ? drafts(r.user).getAsJsonObject(r.param("draft")) : null;
        if (d == null || !str(d, "status").equals("draft_waiting_publication")) throw new ApiError(400, "Only an approved draft can be published");
        d.addProperty("status", "draft_publishing");
        return message("Your post is being published on " + str(ch, "name"));
    }

    /** GET .../scan: posts being published, or approved and posted by hand, are found and marked published. */
    private JsonElement scan(Req r) {
        JsonObject c = campaign(r.param("id")), ch = channel(c, r.param("ch"));
        int found = 0;
        // Profiles (Facebook, Instagram) are posted by hand from the phone; pages and Twitter by the platform.
        boolean byHand = str(ch, "type").equals("fbprofile") || str(ch, "type").equals("instagram_profile");
        for (Map.Entry<String, JsonElement> e : drafts(r.user).entrySet()) {
            JsonObject d = e.getValue().getAsJsonObject();
            String status = str(d, "status");
            if (e.getKey().startsWith(str(c, "id") + "." + str(ch, "id") + ".") && (status.equals("draft_publishing") || byHand && status.equals("draft_waiting_publication"))) {
                d.addProperty("status", "draft_published");
                found++;
            }
        }
        return message(found == 0 ? "No new posts found on " + str(ch, "name") : "Found " + found + " new post(s) on " + str(ch, "name"));
    }

    // ---- media ------------------------------------------------------------------------------

    /** {ticket: {upload-url, media-url, type}}: one URL that takes the PUT and then serves the file. */
    private JsonElement uploadTicket(Req r) {
        JsonObject body = r.json();
        String type = str(body, "type"), filename = str(body, "filename");
        if (empty(type) || empty(filename)) throw new ApiError(400, "type and filename are required");
        String key = "up" + next() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        tickets.put(key, type);
        String url = "{server}/media/" + key;
        JsonObject ticket = obj("upload-url", url);
        ticket.addProperty("media-url", url);
        ticket.addProperty("url", url);
        ticket.addProperty("type", type);
        JsonObject out = new JsonObject();
        out.add("ticket", ticket);
        return out;
    }

    private Object putMedia(Req r) {
        if (!tickets.containsKey(r.param("key"))) throw new ApiError(403, "No upload ticket for " + r.param("key"));
        Part part = r.file();
        if (part.data.length == 0) throw new ApiError(400, "Empty upload");
        media.put(r.param("key"), new Object[]{part.type.startsWith("application/octet-stream") ? tickets.get(r.param("key")) : part.type, part.data});
        return new Reply();
    }

    private Object getMedia(Req r) throws IOException {
        String key = r.param("key");
        Object[] file = media.get(key);
        JsonObject seeded = seed.getAsJsonObject("media");
        if (file == null && seeded.has(key)) {
            String value = seeded.get(key).getAsString();
            file = key.endsWith(".png") ? new Object[]{"image/png", png(Integer.parseInt(value.substring(1), 16))}
                    : new Object[]{key.endsWith(".pdf") ? "application/pdf" : "text/plain", value.getBytes(StandardCharsets.UTF_8)};
            media.put(key, file);
        }
        if (file == null) throw new ApiError(404, "File not found: " + key);
        Reply reply = new Reply();
        reply.type = (String) file[0];
        reply.body = (byte[]) file[1];
        return reply;
    }

    /** A 64x64 PNG of one colour, for the seeded pictures. */
    private static byte[] png(int rgb) throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.write(head);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- linked channels and prices ---------------------------------------------------------

    /** Types the user can still link: the linkable ones not linked yet. */
    private JsonElement linkableTypes(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("linkable_types")) {
            boolean linked = false;
            for (JsonElement ch : arr(r.user, "channels")) linked |= str(ch.getAsJsonObject(), "type").equals(t.getAsString());
            if (!linked) list.add(obj("type", t.getAsString()));
        }
        return list;
    }

    /** POST channels {type, token[, channel_id]}: a Facebook page must be one of pages-list. */
    private JsonElement linkChannel(Req r) {
        JsonObject body = r.json();
        String type = str(body, "type");
        if (!seed.getAsJsonArray("linkable_types").contains(new com.google.gson.JsonPrimitive(type == null ? "" : type)))
            throw new ApiError(400, "Unknown channel type: " + type);
        if (!body.has("token") || body.get("token").isJsonNull()) throw new ApiError(400, "token is required");
        for (JsonElement ch : arr(r.user, "channels"))
            if (str(ch.getAsJsonObject(), "type").equals(type)) throw new ApiError(400, "A " + type + " channel is already linked");
        JsonObject token = body.get("token").isJsonObject() ? body.getAsJsonObject("token") : new JsonObject();
        JsonObject linked = obj("_id", "ch-" + next());
        linked.addProperty("type", type);
        linked.addProperty("picture", str(profile(r.user), "image"));
        linked.addProperty("username", token.has("screen_name") ? str(token, "screen_name") : str(profile(r.user), "firstname") + " " + str(profile(r.user), "lastname"));
        linked.addProperty("socialId", token.has("user_id") ? token.get("user_id").getAsString() : type + "-" + next());
        if (type.equals("fbpage")) {
            JsonObject page = null;
            for (JsonElement p : arr(r.user, "facebook_pages")) if (str(p.getAsJsonObject(), "id").equals(str(body, "channel_id"))) page = p.getAsJsonObject();
            if (page == null) throw new ApiError(400, "channel_id must be one of your Facebook pages");
            linked.addProperty("username", str(page, "name"));
            linked.addProperty("picture", str(page, "picture"));
            linked.addProperty("socialId", str(page, "id"));
        }
        linked.addProperty("typeLabel", seed.getAsJsonObject("type_labels").get(type).getAsString());
        linked.addProperty("can_delete", true);
        linked.addProperty("token_expired", false);
        arr(r.user, "channels").add(linked);
        return message("Channel linked");
    }

    private JsonObject linkedChannel(JsonObject user, String id) {
        for (JsonElement ch : arr(user, "channels")) {
            JsonObject o = ch.getAsJsonObject();
            if (id.equals(str(o, "_id")) || id.equals(str(o, "socialId"))) return o;
        }
        throw new ApiError(404, "Linked channel not found: " + id);
    }

    private JsonElement renewChannel(Req r) {
        JsonObject ch = linkedChannel(r.user, r.param("social_id")), body = r.json();
        if (!body.has("token") || body.get("token").isJsonNull()) throw new ApiError(400, "token is required");
        ch.addProperty("token_expired", false);
        return message("Channel " + str(ch, "username") + " renewed");
    }

    private JsonElement unlinkChannel(Req r) {
        JsonObject ch = linkedChannel(r.user, r.param("id"));
        if (!ch.get("can_delete").getAsBoolean()) throw new ApiError(400, "This channel can't be removed");
        arr(r.user, "channels").remove(ch);
        return message("Channel removed");
    }

    /** PATCH users/me/channels with the whole PluginInfo list; prices can't be negative. */
    private JsonElement savePricing(Req r) {
        JsonElement body = r.jsonAny();
        if (!body.isJsonArray()) throw new ApiError(400, "The body must be a list of channels");
        boolean priced = false;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject plan = e.getAsJsonObject();
            if (empty(str(plan, "name"))) throw new ApiError(400, "Each channel needs its name");
            boolean enabled = plan.has("is_enabled") && !plan.get("is_enabled").isJsonNull() && plan.get("is_enabled").getAsBoolean();
            for (JsonElement ev : arr(plan, "events")) {
                float value = ev.getAsJsonObject().has("value") ? ev.getAsJsonObject().get("value").getAsFloat() : 0;
                if (value < 0) throw new ApiError(400, "Prices can't be negative");
                priced |= enabled && value > 0;
            }
        }
        r.user.add("pricing", body);
        profile(r.user).addProperty("has_activities_prices", priced);
        return message("Prices saved");
    }

    // ---- notifications ----------------------------------------------------------------------

    private int unread(JsonObject user) {
        int n = 0;
        for (JsonElement e : arr(user, "notifications")) if (!e.getAsJsonObject().get("is_read").getAsBoolean()) n++;
        return n;
    }

    private JsonElement notificationPage(Req r) {
        return page(arr(r.user, "notifications"), pageOf(r), NOTIFICATION_PAGE);
    }

    /** Opening one notification reads it. */
    private JsonElement notification(Req r) {
        for (JsonElement e : arr(r.user, "notifications"))
            if (str(e.getAsJsonObject(), "id").equals(r.param("id"))) {
                e.getAsJsonObject().addProperty("is_read", true);
                return e;
            }
        throw new ApiError(404, "Notification not found: " + r.param("id"));
    }

    private JsonElement readAll(Req r) {
        for (JsonElement e : arr(r.user, "notifications")) e.getAsJsonObject().addProperty("is_read", true);
        return message("All notifications read");
    }

    // ---- devices ----------------------------------------------------------------------------

    private JsonElement addDevice(Req r) {
        Map<String, String> form = r.form();
        if (empty(form.get("token_device"))) throw new ApiError(400, "token_device is required");
        JsonObject device = obj("token_device", form.get("token_device"));
        device.addProperty("device_type", form.get("device_type"));
        JsonArray devices = arr(r.user, "devices");
        for (JsonElement d : devices) if (str(d.getAsJsonObject(), "token_device").equals(form.get("token_device"))) return message("Device already registered");
        devices.add(device);
        return message("Device registered");
    }

    private JsonElement updateDevice(Req r) {
        Map<String, String> form = r.form();
        if (empty(form.get("token_device"))) throw new ApiError(400, "token_device is required");
        JsonArray devices = arr(r.user, "devices");
        for (JsonElement d : devices)
            if (str(d.getAsJsonObject(), "token_device").equals(form.get("old_token_device"))) {
                d.getAsJsonObject().addProperty("token_device", form.get("token_device"));
                return message("Device updated");
            }
        devices.add(obj("token_device", form.get("token_device")));
        return message("Device registered");
    }

    // ---- wallet -----------------------------------------------------------------------------

    /** POST conversions {credits: "<n>", channel}: at least the smallest package, at most the balance. */
    private JsonElement convertCredits(Req r) {
        JsonObject body = r.json();
        int credits;
        try {
            credits = Integer.parseInt(str(body, "credits").trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "credits must be a whole number");
        }
        if (empty(str(body, "channel"))) throw new ApiError(400, "channel is required");
        int min = Integer.MAX_VALUE;
        for (JsonElement p : seed.getAsJsonArray("credit_packages")) min = Math.min(min, p.getAsJsonObject().get("credits").getAsInt());
        JsonObject profile = profile(r.user);
        long balance = profile.get("credits").getAsLong();
        if (credits < min) throw new ApiError(400, "The smallest conversion is " + min + " credits");
        if (credits > balance) throw new ApiError(400, "Not enough credits: you have " + balance);
        profile.addProperty("credits", balance - credits);
        JsonObject entry = obj("date", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        entry.addProperty("description", "Converted " + credits + " credits to " + str(body, "channel"));
        entry.addProperty("credits", -credits);
        // The conversion's own invoice, served like the other media.
        String invoice = "invoice-c" + next() + ".pdf";
        media.put(invoice, new Object[]{"application/pdf", ("%PDF-1.4 invoice (stand-in): " + str(entry, "description") + " on " + str(entry, "date")
                + " for " + str(profile, "firstname") + " " + str(profile, "lastname")).getBytes(StandardCharsets.UTF_8)});
        entry.addProperty("invoice", "{server}/media/" + invoice);
        JsonArray history = new JsonArray();
        history.add(entry);
        history.addAll(arr(r.user, "credit_history"));
        r.user.add("credit_history", history);
        return message("Converted " + credits + " credits");
    }

    private JsonElement cashRequest(Req r) {
        for (JsonElement e : arr(r.user, "cash_requests"))
            if (str(e.getAsJsonObject(), "conversion_id").equals(r.param("id"))) return e;
        throw new ApiError(404, "Cash request not found: " + r.param("id"));
    }

    // ---- billing ----------------------------------------------------------------------------

    private JsonObject lookup(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) || id.equals(str(o, "name"))) return o;
        }
        return null;
    }

    private JsonObject account(JsonObject user) {
        if (!user.has("payment_account")) user.add("payment_account", new JsonObject());
        JsonObject account = user.getAsJsonObject("payment_account");
        if (!account.has("wallet")) account.add("wallet", obj("hyperWalletUserToken", "usr-" + str(user, "id")));
        if (!account.getAsJsonObject("wallet").has("hyperWalletListBankAccount")) account.getAsJsonObject("wallet").add("hyperWalletListBankAccount", new JsonArray());
        // The form fills the address in place, so an account without one still answers an empty address.
        if (!account.has("address")) account.add("address", new JsonObject());
        return account;
    }

    /** PaymentAccountRequest: stored ids are answered as their country, billing type and currency. */
    private JsonElement paymentAccount(JsonObject user) {
        JsonObject out = account(user).deepCopy();
        String[][] refs = {{"billing_country", "countries"}, {"billing_type", "billing_types"}, {"currency", "currencies"}};
        for (String[] ref : refs) {
            if (!out.has(ref[0])) continue;
            JsonObject found = lookup(ref[1], str(out, ref[0]));
            if (found != null) out.add(ref[0], found); else out.remove(ref[0]);
        }
        return out;
    }

    /** PATCH with a PaymentAccount: known country, type and currency; VAT or fiscal code by type. */
    private JsonElement savePaymentAccount(Req r) {
        JsonObject body = r.json(), account = account(r.user);
        String[][] refs = {{"billing_country", "countries"}, {"billing_type", "billing_types"}, {"currency", "currencies"}};
        for (String[] ref : refs)
            if (empty(str(body, ref[0])) || lookup(ref[1], str(body, ref[0])) == null) throw new ApiError(400, ref[0] + " is missing or unknown");
        for (String key : new String[]{"firstname", "lastname", "birth_place", "birth_date", "birth_sex"})
            if (empty(str(body, key))) throw new ApiError(400, key + " is required");
        if (str(body, "billing_type").equals("no-vat") ? empty(str(body, "fiscal_code")) : empty(str(body, "vat")))
            throw new ApiError(400, str(body, "billing_type").equals("no-vat") ? "fiscal_code is required" : "vat is required");
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getKey().equals("wallet") && !e.getValue().isJsonNull()) account.add(e.getKey(), e.getValue());
        account.addProperty("currency", lookup("currencies", str(body, "currency")).get("id").getAsString());
        JsonObject wallet = account.getAsJsonObject("wallet");
        if (body.has("wallet") && body.get("wallet").isJsonObject() && !empty(str(body.getAsJsonObject("wallet"), "hyperWalletBankAccountToken"))) {
            String chosen = str(body.getAsJsonObject("wallet"), "hyperWalletBankAccountToken");
            wallet.addProperty("hyperWalletBankAccountToken", chosen);
            for (JsonElement b : arr(wallet, "hyperWalletListBankAccount")) b.getAsJsonObject().addProperty("selected", chosen.equals(str(b.getAsJsonObject(), "token")));
        }
        profile(r.user).addProperty("has_verified_data", true);
        return message("Billing details saved");
    }

    /** PUT hyperwallet {bankToken}: the payout provider's page added an account; it becomes the chosen one. */
    private JsonElement addBankAccount(Req r) {
        String token = str(r.json(), "bankToken");
        if (empty(token)) throw new ApiError(400, "bankToken is required");
        JsonObject wallet = account(r.user).getAsJsonObject("wallet");
        JsonArray accounts = arr(wallet, "hyperWalletListBankAccount");
        for (JsonElement b : accounts) b.getAsJsonObject().addProperty("selected", false);
        JsonObject added = obj("token", token);
        added.addProperty("label", "Bank account ****" + (token.length() > 4 ? token.substring(token.length() - 4) : token));
        added.addProperty("selected", true);
        accounts.add(added);
        wallet.addProperty("hyperWalletBankAccountToken", token);
        return message("Payout account added");
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static int pageOf(Req r) {
        try {
            return r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "page must be a number");
        }
    }

    /** Pages count from 1. */
    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private synchronized int next() { return counter++; }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value); else o.addProperty(key, (String) value);
        return o;
    }

    private static JsonObject message(String text) { return obj("message", text); }
}
