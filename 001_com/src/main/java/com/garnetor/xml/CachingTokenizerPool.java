package com.garnetor.xml;

import com.garnetor.util.ObjectPool;
import com.garnetor.util.Pool;

/**
 * Pool of CachingTokenizer instances; a released tokenizer is bound to its next source by init.
 */
public class CachingTokenizerPool {
	static Pool pool = new ObjectPool();

	static {
		pool.init(new CachingTokenizerFactory(), 10);
	}

	/**
	 * Takes a pooled tokenizer, or a new one when the pool is empty.
	 */
	public static CachingTokenizer getTokenizer() {
		return (CachingTokenizer)pool.get();
	}

	/**
	 * Gives the tokenizer back to the pool, dropping its source.
	 */
	public static void releaseTokenizer(CachingTokenizer tokenizer) {
		// The source is dropped first so that the pooled instance does not keep the old input
		// reachable while it waits for its next init.
		tokenizer.init(null);
		pool.release(tokenizer);
	}

	static class CachingTokenizerFactory implements Pool.Factory {
		public Object getNewInstance() {
			return new CachingTokenizer();
		}
	}
}
