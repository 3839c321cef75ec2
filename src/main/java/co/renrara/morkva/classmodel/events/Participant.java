package co.renrara.morkva.classmodel.events;

/**
 * One participant of an event as the participants call returns it. position is set by the loader:
 * the participant's place across all pages.
 */
public class Participant {
    String name;
    int age;
    boolean liked;
    boolean matched;
    String quickblox_id;
    transient int position;

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isMatched() {
        return matched;
    }

    public String getQuickblox_id() {
        return quickblox_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
