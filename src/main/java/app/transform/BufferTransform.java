/*
 * Applies a byte-level transformation selected by mode. Mode 0, used by the shared IDENTITY
 * instance, hands the input back unchanged. Any other mode takes the ByteBuffer held behind the
 * input's DataWrapper and returns its bytes as a new ByteData. The options argument is not read.
 */
package app.transform;

import request.RequestOptions;

import resource.Resource;

import buffers.BufferCache;
import buffers.BufferSlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import bytes.ByteData;

import data.BufferHolder;
import data.DataWrapper;

public final class BufferTransform implements Transformation {
    public static final BufferTransform IDENTITY;
    public final int mode;

    static {
        IDENTITY = new BufferTransform(0);
    }

    public BufferTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource apply(Resource input, RequestOptions options) {
        switch(this.mode) {
            case 0: {
                return input;
            }
            default: {
                byte[] bytes;
                DataWrapper wrapper = (DataWrapper)input.get();
                // A read-only view has its own position, so reading through it neither moves the
                // held buffer's position nor writes to its content.
                ByteBuffer buffer = ((BufferHolder)wrapper.state.holder).source.buffer.asReadOnlyBuffer();
                // Unused read; only touches BufferCache so that the class is initialized
                AtomicReference reference = BufferCache.reference;
                BufferSlice slice = null;
                if(!buffer.isReadOnly()) {
                    if(buffer.hasArray()) {
                        byte[] array = buffer.array();
                        int offset = buffer.arrayOffset();
                        int limit = buffer.limit();
                        slice = new BufferSlice(array, offset, limit);
                    }
                }
                // The backing array is only reused when it covers the whole buffer
                if(slice == null || slice.offset != 0 || slice.limit != ((byte[])slice.data).length) {
                    // The copy comes from another view whose position is reset to 0, so every byte
                    // up to the limit is taken wherever the position was; with limit 10 and
                    // position 4 the result still has 10 bytes.
                    ByteBuffer copySource = buffer.asReadOnlyBuffer();
                    byte[] copy = new byte[copySource.limit()];
                    Buffer rewound = ((Buffer)copySource).position(0);
                    copySource.get(copy);
                    bytes = copy;
                }
                else {
                    bytes = buffer.array();
                }
                return new ByteData(bytes);
            }
        }
    }
}
