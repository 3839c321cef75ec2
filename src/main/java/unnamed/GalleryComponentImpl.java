/*
 * Builds a gallery-scoped graph over an AppComponent and injects the gallery activity and its
 * albums and photos fragments. Each target first gets its base-class members, using the parent's
 * data store and a freshly built RestApiClient. It then gets the gallery presenter, which
 * DoubleCheck caches, so all three targets injected by one component share it. The class is
 * exposed as GalleryInjector and is assembled through Builder.
 */
package unnamed;

import co.renrara.morkva.ui.activity.GalleryActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GalleryComponentImpl implements GalleryInjector {

    private Provider<GalleryNavigator> presenterProvider;

    private AppComponent appComponent;

    private GalleryComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {
        // Only the parent is kept; its data store and context are fetched again at every
        // injection.
        appComponent = builder.appComponent;

        this.presenterProvider =
                DoubleCheck.provider(GalleryPresenterFactory.create(builder.galleryModule));
    }


    @Override
    public void inject(GalleryActivity galleryActivity) {
        injectGalleryActivity(galleryActivity);

    }

    @Override
    public void inject(AlbumsFragment albumsFragment) {
        injectAlbumsFragment(albumsFragment);

    }

    @Override
    public void inject(PhotosFragment photosFragment) {
        injectPhotosFragment(photosFragment);
    }

    private GalleryActivity injectGalleryActivity(GalleryActivity galleryActivity) {
        // For the activity, the client goes to the presenter slot and the data store goes to the
        // navigator slot, the same wiring AppComponentImpl uses for BaseActivity.
        BaseActivityMembersInjector.injectPresenter(galleryActivity, contextWrapper());
        BaseActivityMembersInjector.injectNavigator(galleryActivity, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivityMembersInjector.injectDependency(galleryActivity, presenterProvider.get());
        return galleryActivity;
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment albumsFragment) {
        BaseFragmentInjector.injectPresenter(albumsFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(albumsFragment, contextWrapper());
        // The activity and both fragments receive this same cached presenter, so any state it
        // holds is shared among them.
        AlbumsFragmentMembersInjector.injectPresenter(albumsFragment, presenterProvider.get());
        return albumsFragment;
    }

    private PhotosFragment injectPhotosFragment(PhotosFragment photosFragment) {
        BaseFragmentInjector.injectPresenter(photosFragment, Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataHelper(photosFragment, contextWrapper());
        PhotosFragmentMembersInjector.injectPresenter(photosFragment, presenterProvider.get());
        return photosFragment;
    }


    /**
     * Builds a new client on each call from the parent's context; a null context becomes a
     * NullPointerException with this message.
     */
    private RestApiClient contextWrapper() {
        return new RestApiClient(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {

        private GalleryModule galleryModule;

        private AppComponent appComponent;


        private Builder() {
        }


        /**
         * Throws IllegalStateException when the gallery module or the app component was skipped;
         * the module is checked first.
         */
        public GalleryInjector build() {
            if (galleryModule == null) {
                throw new IllegalStateException(GalleryModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GalleryComponentImpl(this);
        }

        /**
         * The setter is named module, and a null argument fails at once inside checkNotNull.
         */
        public Builder module(GalleryModule galleryModule) {
            this.galleryModule = Preconditions.checkNotNull(galleryModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
