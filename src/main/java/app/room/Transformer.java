package app.room;

import r3.h_2;

import t3.v_2;

/**
 * Maps a resource of type Z to one of type R.
 */
public interface Transformer<Z, R> {
	v_2<R> transform(v_2<Z> resource, h_2 options);
}
