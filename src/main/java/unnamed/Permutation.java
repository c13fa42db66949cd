/*
 * Declares the single block-processing operation that BitslicedSbox implements.
 */
package unnamed;

interface Permutation {
    public void process(byte[] inBlock, byte[] outBlock);
}
