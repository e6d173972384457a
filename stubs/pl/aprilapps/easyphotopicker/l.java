// Stand-in for EasyImage (no registry serves it), shortened names: b is the callback interface that
// c_2.a(requestCode, resultCode, data, activity, callback) calls, c where the picture came from.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class l {
    public interface b {
        void onImagePickerError(Exception e, c source);
        void onImagePicked(File file, c source, int type);
    }

    public enum c { GALLERY, CAMERA }
}
