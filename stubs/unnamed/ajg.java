package unnamed;

/**
 * Stands in for the support library's RecyclerView.State (obfuscated name), which the list hands
 * to its item decorations; nothing reads anything from it.
 */
public class ajg {
}
