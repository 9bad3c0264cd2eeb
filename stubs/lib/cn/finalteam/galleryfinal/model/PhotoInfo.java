// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal.model;

/**
 * One picked photo: its absolute file path.
 */
public class PhotoInfo {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String a() {
        return photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
