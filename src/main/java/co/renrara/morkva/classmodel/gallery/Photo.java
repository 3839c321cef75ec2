package co.renrara.morkva.classmodel.gallery;

/**
 * One image of the gallery: its file path in data, and whether the picker has it checked.
 */
public class Photo {
    private String name;
    private String data;
    private String timestamp;
    private boolean checked;

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
