import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays an audio resource.
 * 
 */
public final class SoundPlayer implements Runnable {
	private String resourcePath;
	private String contentType;
	private Player player;
	private VolumeControl volumeControl;
	private hijri owner;

	public SoundPlayer(hijri owner, String resourcePath, String contentType) {
		this.owner = owner;
		this.resourcePath = resourcePath;
		this.contentType = contentType;
	}

	public final void run() {
		try {
			// The stream comes from this class's resources.
			player = Manager.createPlayer(getClass()
					.getResourceAsStream(resourcePath), contentType);
			// The owner receives this player's events.
			player.addPlayerListener(owner);
			// Get ready for playing
			player.realize();
			// pre-fetch the resource
			player.prefetch();
			// Get volume control
			volumeControl = (VolumeControl) player.getControl("VolumeControl"); //$NON-NLS-1$
			// Apply the configured volume
			volumeControl.setLevel(owner.volume);
			// Playback always starts from the beginning of the resource.
			player.setMediaTime(0);
			// Start playing
			player.start();
		} catch (IOException ex) {
			owner.showWarning("Unable to connect to resource", ex.getMessage()); //$NON-NLS-1$
		} catch (MediaException ex) {
			owner.showWarning("Unable to create player", ex.getMessage()); //$NON-NLS-1$
		}
	}

	/** Start playing the player, if possible */
	public final void start() {
		try {
			player.start();
		} catch (MediaException ex) {
			owner.showWarning("MediaException thrown", ex.getMessage()); //$NON-NLS-1$
		}
	}

	/** Ends the player */
	public final void close() {
		// Free the player
		player.close();
		// After close there is no owner or resource path for another run.
		owner = null;
		resourcePath = null;
	}
}
