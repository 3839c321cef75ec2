package unnamed;

/**
 * Position-based callbacks for selecting, changing and removing an item.
 */
public interface ValueListener {	
		
	public void report(int reason);
	
	public void onChanged(int position);

    void reportAndBlock(int reason);
}
