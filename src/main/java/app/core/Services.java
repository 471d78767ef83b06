package app.core;

/**
 * The table of every service the program creates, read once by {@link ServiceLocator2}.
 * Each feature registers its implementations in its own block.
 */
final class Services {

    private Services() {
    }

    static void registerAll() {
        // task 3
        // /task 3
        // task 4
        // /task 4
        // task 5
        // /task 5
        // task 6
        // /task 6
        // task 7
        // /task 7
        // task 8
        // /task 8
        // task 9
        // /task 9
        // task 10
        // /task 10
        // task 11
        // /task 11
    }
}
