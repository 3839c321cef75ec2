/*
 * Read-only holder of type and name strings; nothing in it assigns them.
 */
package co.renrara.morkva.classmodel;

public class QuestionCategory {
    String type;
    String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
