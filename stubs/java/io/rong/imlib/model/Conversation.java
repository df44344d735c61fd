// Stand-in for the RongCloud IM SDK 2.x conversation model (io.rong.imlib.model.Conversation): the
// conversation types; the lower-case name is the path segment of the conversation URI.
package io.rong.imlib.model;

public class Conversation {

    private Conversation() {
    }

    public enum ConversationType {
        PRIVATE,
        CUSTOMER_SERVICE
    }
}
