package com.garnetor.xml;

import com.garnetor.util.ObjectPool;
import com.garnetor.util.Pool;

/**
 * Pool of ReaderTokenizer instances. A tokenizer taken from the pool is bound to its input with
 * setInput; releasing it does not touch its input or position.
 */
public class ReaderTokenizerPool {
	/**
	 * One pool for the class; the factory below makes the tokenizers it hands out.
	 */
	static Pool pool = new ObjectPool();

	static {
		// The factory makes a fresh ReaderTokenizer whenever the pool has none to hand out.
		pool.init(new ReaderTokenizerFactory(), 10);
	}

	/**
	 * Takes a pooled tokenizer, or a new one when the pool is empty.
	 */
	public static ReaderTokenizer getReaderTokenizer() {
		return (ReaderTokenizer)pool.get();
	}

	/**
	 * Gives the tokenizer back to the pool.
	 */
	public static void releaseReaderTokenizer(ReaderTokenizer tokenizer) {
		// The tokenizer keeps its old input, so the next taker must call setInput before reading.
		pool.release(tokenizer);
	}

	static class ReaderTokenizerFactory implements Pool.Factory {
		public Object getNewInstance() {
			return new ReaderTokenizer();
		}
	}
}
