// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.type.SelectType: one picture or several.
package gun0912.tedimagepicker.builder.type;

/**
 * Only SINGLE here; the library's SelectType also has MULTI.
 */
public enum SelectType {
    SINGLE
}
