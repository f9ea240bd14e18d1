/* Stand-in for megjb, the carrier billing SDK's native library that CmgameApplication loads:
 * an empty library, so that System.loadLibrary("megjb") succeeds. */
