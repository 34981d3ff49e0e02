/*
 * Bundles the shared components, a type-parameter resolver and a lazily computed default-qualifier
 * setting, and builds a TypeResolver around itself. The fields are typed Object and the getters
 * cast them back. getModuleDescriptor and getCache read through the ComponentsContext, and
 * getDefaultQualifiers takes its value from the Lazy.
 */
package app.databinding;

import caching.ModuleCache;
import pb.Intrinsics;
import descriptors.ModuleDescriptor;
import qualifiers.QualifierSettings;
import resolution.ComponentsContext;
import resolution.TypeParameterResolver;
import types.TypeResolver;
import app.version.Lazy;

public final class ResolverContext {
   public final Object components;
   public final Object typeParameterResolver;
   public final Object delegateForDefaultTypeQualifiers;
   public final Object defaultQualifiers;
   public final Object typeResolver;

   public ResolverContext(ComponentsContext components, TypeParameterResolver typeParameterResolver, Lazy delegateForDefaultTypeQualifiers) {
      super();
      // Each argument is passed to Intrinsics.checkNotNull with its parameter name before anything
      // is stored.
      Intrinsics.checkNotNull(components, "components");
      Intrinsics.checkNotNull(typeParameterResolver, "typeParameterResolver");
      Intrinsics.checkNotNull(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
      this.components = components;
      this.typeParameterResolver = typeParameterResolver;
      this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers;
      // Both fields hold the same Lazy object, so getDefaultQualifiers reads the delegate that was
      // passed in.
      this.defaultQualifiers = delegateForDefaultTypeQualifiers;
      // Created last because the TypeResolver receives this context before the constructor
      // returns; every other field is already assigned by then.
      this.typeResolver = new TypeResolver(this, typeParameterResolver);
   }

   public QualifierSettings getDefaultQualifiers() {
      return (QualifierSettings)((Lazy)this.defaultQualifiers).getValue();
   }

   public ModuleDescriptor getModuleDescriptor() {
      return ((ComponentsContext)this.components).moduleDescriptor;
   }

   public ModuleCache getCache() {
      return ((ComponentsContext)this.components).cache;
   }
}
