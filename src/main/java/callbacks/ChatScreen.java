package callbacks;

/**
 * Marks a screen of the settings' side panels (chat, contact, FAQ, consent, ...), which hosts tell
 * apart from the other screens.
 */
public interface ChatScreen {
}
