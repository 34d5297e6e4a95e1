/*
 * Which selection handle, left or right, last changed the selection through a scroll drag, or
 * none.
 */
package unnamed;

enum DragMode {
	LEFT,
	RIGHT,
	NONE,
}
