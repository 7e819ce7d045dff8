/*
 * A marker annotation descriptor where only its presence matters. The value, type and source
 * accessors each throw IllegalStateException, and toString prints a fixed tag. getFqName is the
 * one accessor that returns something: it resolves the annotation class through DescriptorUtils.
 */
package app.types.enhanced;

import annotations.AnnotationDescriptor;

import constants.ConstantValue;

import descriptors.ClassDescriptor;
import descriptors.SourceElement;

import errors.ErrorUtils;

import java.util.Map;

import names.FqName;
import names.Name;

import org.jetbrains.annotations.NotNull;

import resolve.DescriptorUtils;

import types.KotlinType;

public final class EnhancedTypeDescriptor implements AnnotationDescriptor {

    /**
     * One shared instance is enough, because the descriptor carries no state.
     */
    @NotNull
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

    @Override
    @NotNull
    public final Map<Name, ConstantValue<?>> getAllValueArguments() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    @NotNull
    public final KotlinType getType() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    @NotNull
    public final SourceElement getSource() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public final FqName getFqName() {
        FqName fqName;
        // Resolves the class that this annotation descriptor refers to; the result may be null.
        ClassDescriptor classDescriptor = DescriptorUtils.getAnnotationClass(this);
        if (classDescriptor != null) {
            // An error class counts as absent, so the name falls back to null rather than naming
            // an error type.
            if (ErrorUtils.isError(classDescriptor)) {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                // Only a real, non-error class gets here and yields its fully qualified name. Both
                // a missing class and an error class end with null.
                fqName = DescriptorUtils.getFqNameSafe(classDescriptor);
            } else {
                fqName = null;
            }
        } else {
            fqName = null;
        }
        return fqName;
    }

    @Override
    @NotNull
    public final String toString() {
        // Printing the fixed tag never calls the accessors that throw.
        return "[EnhancedType]";
    }
}
