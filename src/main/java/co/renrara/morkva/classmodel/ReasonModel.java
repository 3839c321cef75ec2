package co.renrara.morkva.classmodel;

/**
 * Body of a report: the reason chosen in the report dialog and whether the user is also blocked.
 */
public class ReasonModel {
    int reason;
    boolean block;

    public ReasonModel(int reason, boolean block) {
        this.reason = reason;
        this.block = block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }
}
