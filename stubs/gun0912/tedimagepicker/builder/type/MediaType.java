// Stand-in for TedImagePicker's gun0912.tedimagepicker.builder.type.MediaType: the kind of media to pick.
package gun0912.tedimagepicker.builder.type;

/**
 * Only IMAGE here; the library's MediaType also has VIDEO.
 */
public enum MediaType {
    IMAGE
}
