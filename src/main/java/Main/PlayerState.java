/*
 * Three player states; KitListeners acts only for GAME.
 */
package Main;

public enum PlayerState {
	LOBBY,
	GAME,
	DEAD;
}
