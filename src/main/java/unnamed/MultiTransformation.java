/*
 * Chains resource transformers into one, in the given order. transform feeds each transformer's
 * output into the next and recycles intermediate resources once they are no longer needed. getId
 * concatenates the member ids on first call and caches the result.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public final class MultiTransformation<T> implements ResourceTransformer<T> {

    private final Collection<? extends ResourceTransformer<T>> transformations;
    private String id;

    @SafeVarargs
    public MultiTransformation(ResourceTransformer<T>... transformations) {
        // The varargs array may be empty, so at least one transformer is required.
        if (transformations.length <= 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }

        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;
        for (ResourceTransformer<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(previous, outWidth, outHeight);

            // The caller's input is never recycled here, nor is a resource a transformer returned
            // unchanged; e.g. with A then B, A's output is recycled only after B returns a
            // different resource.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }
        return previous;
    }

    @Override
    public final String getId() {
        if (id == null) {
            StringBuilder builder = new StringBuilder();

            for (ResourceTransformer<T> transformation : transformations) {
                builder.append(transformation.getId());
            }
            id = builder.toString();
        }

        return id;
    }
}
