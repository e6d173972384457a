// Class under AndroidAsync's shortened name for a multipart body part: a
// com.koushikdutta.async.http.body.FilePart; the one-argument form sends the file as field "foto".
package c.c.a.c.a;

import com.koushikdutta.async.http.body.FilePart;

import java.io.File;

public class l extends FilePart {
    public l(File file) {
        this("foto", file);
    }

    l(String name, File file) {
        super(name, file);
    }
}
