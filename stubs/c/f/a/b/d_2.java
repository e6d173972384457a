// Class under Universal Image Loader's shortened name: hands on to
// com.nostra13.universalimageloader.core.DisplayImageOptions and its Builder.
package c.f.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions o;

    d_2(DisplayImageOptions o) {
        this.o = o;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();

        public a_2 c(int loadingImage) {
            b.showImageOnLoading(loadingImage);
            return this;
        }

        public a_2 a(int emptyUriImage) {
            b.showImageForEmptyUri(emptyUriImage);
            return this;
        }

        public a_2 b(int failImage) {
            b.showImageOnFail(failImage);
            return this;
        }

        public a_2 a(boolean inMemory) {
            b.cacheInMemory(inMemory);
            return this;
        }

        public a_2 b(boolean onDisk) {
            b.cacheOnDisk(onDisk);
            return this;
        }

        public a_2 c(boolean exif) {
            b.considerExifParams(exif);
            return this;
        }

        public a_2 a(c.f.a.b.c.b_2 displayer) {
            b.displayer(displayer);
            return this;
        }

        public d_2 a() {
            return new d_2(b.build());
        }
    }
}
