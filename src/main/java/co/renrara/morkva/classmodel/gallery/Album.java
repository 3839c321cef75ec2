package co.renrara.morkva.classmodel.gallery;

import java.util.ArrayList;

/**
 * One image bucket of the device's gallery and its photos.
 */
public class Album {
    private String id;
    private String name;
    private ArrayList<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    /**
     * The path of the first (newest) photo, or null for an empty album.
     */
    public String getThumbnail() {
        return photos.isEmpty() ? null : photos.get(0).getData();
    }
}
