package unnamed;

/**
 * Told of each change of the connection: 1 = connected, 0 = no connection.
 */
public interface NetworkStateListener {

    void setNetworkState(int state);
}
