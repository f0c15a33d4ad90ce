/*
 * Maps an input Resource to a result Resource, given request options; BufferTransform implements
 * it.
 */
package app.transform;

import request.RequestOptions;

import resource.Resource;

public interface Transformation {
    Resource apply(Resource input, RequestOptions options);
}
