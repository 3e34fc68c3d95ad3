package app.room;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Maps a resource of type Z to one of type R (Glide's ResourceTranscoder, under another name).
 */
public interface Transformer<Z, R> {
	Resource<R> transform(Resource<Z> resource, Options options);
}
