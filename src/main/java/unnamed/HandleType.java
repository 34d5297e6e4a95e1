package unnamed;

/**
 * Which handle a touch began on. NONE means the touch began on plain text.
 */
enum HandleType {
	LEFT,
	CENTER,
	RIGHT,
	NONE
}
