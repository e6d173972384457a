// Class under Universal Image Loader's shortened name: a
// com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator.
package c.f.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
