// Class under AndroidAsync's shortened name: com.koushikdutta.async.http.body.FilePart(name, file).
package c.c.a.c.a;

import java.io.File;

public class c_2 extends l {
    public c_2(String name, File file) {
        super(name, file);
    }
}
