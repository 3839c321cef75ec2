// Stand-in for the Facebook SDK's ShareVideoContent.
package com.facebook.share.model;

/**
 * Only the video is kept; the SDK's content also has a title, a description and a preview photo.
 */
public final class ShareVideoContent {
    private final ShareVideo video;

    private ShareVideoContent(ShareVideo video) {
        this.video = video;
    }

    public ShareVideo getVideo() {
        return video;
    }

    public static final class Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(video);
        }
    }
}
