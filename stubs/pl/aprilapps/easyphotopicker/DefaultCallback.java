// Stand-in for EasyImage's DefaultCallback (no registry serves it): an l.b that hands the picked
// file on as a one-element list with the EasyImage.ImageSource, for c_2.a(..., callback).
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class DefaultCallback implements l.b {
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);
    public abstract void onImagesPicked(List<File> files, EasyImage.ImageSource source, int type);

    @Override public void onImagePickerError(Exception e, l.c source) {
        // The type is always 0 here, whereas EasyImage passes the request type to its error
        // callback too.
        onImagePickerError(e, EasyImage.ImageSource.values()[source.ordinal()], 0);
    }

    @Override public void onImagePicked(File file, l.c source, int type) {
        onImagesPicked(Collections.singletonList(file), EasyImage.ImageSource.values()[source.ordinal()], type);
    }
}
