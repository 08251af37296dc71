// Stand-in for the host platform's conversation state: the signed-in identity of the current thread,
// set by whatever serves the request.
package org.welvelix.services.security;

public class ConversationState {

  private static final ThreadLocal<ConversationState> CURRENT = new ThreadLocal<>();

  private final Identity identity;

  public ConversationState(Identity identity) {
    this.identity = identity;
  }

  public static ConversationState getCurrent() {
    return CURRENT.get();
  }

  public static void setCurrent(ConversationState state) {
    if (state == null) {
      CURRENT.remove();
    } else {
      CURRENT.set(state);
    }
  }

  public Identity getIdentity() {
    return identity;
  }
}
