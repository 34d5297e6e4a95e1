package unnamed;

/**Содержит пиксельные координаты
 * определённого символа текста
 */
public class CharPosition {
	public float horizontal;
	public float vertical;
	
	/**
	 * The first argument becomes horizontal, the second vertical.
	 */
	CharPosition(float up, float left){
		horizontal = up;
		vertical = left;
	}
}
