package unnamed;

/**
 * Reports the chat partner (with or without a block) and sends the chat's message count.
 */
public interface ValueListener {	
		
	public void report(int reason);
	
	public void sendMessageCount(int count);

    void reportAndBlock(int reason);
}
