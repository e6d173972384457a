// Stand-in for the FontAwesome typeface of Iconics (the real class has no nested a_2): the icons the app uses.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {
    public enum a_2 { faw_eye, faw_eye_slash2 }
}
