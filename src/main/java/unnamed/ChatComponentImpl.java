/*
 * Builds a chat-scoped graph on top of an AppComponent. The data store and context are fetched
 * from the parent at each injection. The chat presenter and chat activity are cached per
 * ChatComponentImpl through DoubleCheck. Each fragment injector fills the BaseFragment members
 * first and then its own members. Builder requires both a ChatModule and an AppComponent.
 */
package unnamed;

import co.renrara.morkva.ui.activity.ChatActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatComponentImpl implements ChatComponent {
    private Provider<ChatNavigator> presenterProvider;

    private AppComponent appComponent;

    private Provider<ChatActivity> chatActivityProvider;

    private ChatComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {
        // Only the parent reference is stored; it is queried each time a fragment is injected.
        appComponent = builder.appComponent;

        this.presenterProvider =
                DoubleCheck.provider(ChatPresenterFactory.create(builder.chatModule));

        this.chatActivityProvider =
                DoubleCheck.provider(
                        ChatActivityFactory.create(builder.chatModule));
    }

    @Override
    public void inject(ChatFragment fragment) {
        injectChatFragment(fragment);
    }

    @Override
    public void inject(FragmentChatVideoReply fragment) {
        injectFragmentChatVideoReply(fragment);
    }


    private ChatFragment injectChatFragment(ChatFragment instance) {
        // A null data store from the parent becomes a NullPointerException carrying this message
        // instead of being injected.
        BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(instance, contextWrapper());
        // Because presenterProvider caches its value, a ChatFragment and a FragmentChatVideoReply
        // injected by one component share one presenter.
        ChatFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
        ChatFragmentMembersInjector.injectActivity(instance, chatActivityProvider.get());
        return instance;
    }

    private FragmentChatVideoReply injectFragmentChatVideoReply(FragmentChatVideoReply instance) {
        BaseFragmentInjector.injectPresenter(instance, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(instance, contextWrapper());
        FragmentChatVideoReplyMembersInjector.injectViewModel(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Builds a new RestApiClient on every call from the parent's current context. Each fragment
     * therefore gets its own client, whereas AppComponentImpl hands out one cached client.
     */
    private RestApiClient contextWrapper() {
        return new RestApiClient(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {

        private ChatModule chatModule;

        private AppComponent appComponent;
        private Builder() {
        }

        /**
         * Throws IllegalStateException naming whichever dependency is missing; the chat module is
         * checked first.
         */
        public ChatComponent build() {
            if (chatModule == null) {
                throw new IllegalStateException(ChatModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChatComponentImpl(this);
        }

        public Builder chatModule(ChatModule chatModule) {
            this.chatModule = Preconditions.checkNotNull(chatModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
