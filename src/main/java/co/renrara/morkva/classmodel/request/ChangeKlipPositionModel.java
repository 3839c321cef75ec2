/*
 * Request model holding a single position value, which is fixed at construction.
 */
package co.renrara.morkva.classmodel.request;

public class ChangeKlipPositionModel {
 int position;

    public ChangeKlipPositionModel(int position) {
        this.position = position;
    }
}
