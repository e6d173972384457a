// Stand-in for EasyImage (no registry serves it): only the picture source type; opening and
// reading the result live under the shortened name c_2.
package pl.aprilapps.easyphotopicker;

public class EasyImage {
    public enum ImageSource { GALLERY, CAMERA }
}
