// Class under Compressor's shortened name: an id.zelory.compressor.Compressor.
package d.a.a;

import android.content.Context;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class a_2 extends Compressor {
    public a_2(Context context) {
        super(context);
    }

    public a_2 b(int maxWidth) {
        setMaxWidth(maxWidth);
        return this;
    }

    public a_2 a(int maxHeight) {
        setMaxHeight(maxHeight);
        return this;
    }

    public a_2 c(int quality) {
        setQuality(quality);
        return this;
    }

    public File a(File image) throws IOException {
        return compressToFile(image);
    }
}
