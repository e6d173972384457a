// Class under Universal Image Loader's shortened name: hands on to
// com.nostra13.universalimageloader.core.ImageLoaderConfiguration and its Builder.
package c.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class g_2 {
    final ImageLoaderConfiguration cfg;

    g_2(ImageLoaderConfiguration c) {
        this.cfg = c;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder b;

        public a_2(Context context) {
            b = new ImageLoaderConfiguration.Builder(context);
        }

        public a_2 b(int threadPriority) {
            b.threadPriority(threadPriority);
            return this;
        }

        public a_2 b() {
            b.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public a_2 a(c.f.a.a.a.b.c_2 names) {
            b.diskCacheFileNameGenerator(names);
            return this;
        }

        public a_2 a(int diskCacheBytes) {
            b.diskCacheSize(diskCacheBytes);
            return this;
        }

        public a_2 a(c.f.a.b.a.g order) {
            b.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
            return this;
        }

        public a_2 c() {
            b.writeDebugLogs();
            return this;
        }

        public g_2 a() {
            return new g_2(b.build());
        }
    }
}
