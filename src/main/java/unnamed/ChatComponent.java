/*
 * Declares the chat-scoped graph that injects the chat fragment and the video reply fragment.
 */
package unnamed;

public interface ChatComponent {
    void inject(ChatFragment chatFragment);

    void inject(FragmentChatVideoReply videoReply);
}
