/*
 * Creates package view descriptors and publishes a Capability key under which a factory of this
 * kind can be found. The interface has a single creation method. Companion is a singleton created
 * once in its static block, and it holds the key named "PackageViewDescriptorFactory".
 * PackageViewDescriptorFactoryImpl is the shared default implementation, and it builds a ViewOwner
 * from the module, the package name and the storage manager.
 */
package unnamed;

public interface PackageViewDescriptorFactory {
   PackageViewDescriptorFactory.Companion Companion = PackageViewDescriptorFactory.Companion.$$INSTANCE;

   PackageView createPackageViewDescriptor(ModuleNode module, FqNamePackage fqName, ReactiveFactory storageManager);

   public static final class Companion {
      public static final PackageViewDescriptorFactory.Companion $$INSTANCE;
      public static final Capability<PackageViewDescriptorFactory> packageViewDescriptorFactoryKey;

      static {
         PackageViewDescriptorFactory.Companion instance = new PackageViewDescriptorFactory.Companion();
         $$INSTANCE = instance;
         // Created once per class load, so every caller of getKey receives this same key instance.
         packageViewDescriptorFactoryKey = new Capability<>("PackageViewDescriptorFactory");
      }

      public final Capability<PackageViewDescriptorFactory> getKey() {
         return packageViewDescriptorFactoryKey;
      }
   }

   public static final class PackageViewDescriptorFactoryImpl implements PackageViewDescriptorFactory {
      public static final PackageViewDescriptorFactory.PackageViewDescriptorFactoryImpl INSTANCE = new PackageViewDescriptorFactory.PackageViewDescriptorFactoryImpl();

      @Override
      public PackageView createPackageViewDescriptor(ModuleNode module, FqNamePackage fqName, ReactiveFactory storageManager) {
         NullChecks.checkParameter(module, "module");
         NullChecks.checkParameter(fqName, "fqName");
         NullChecks.checkParameter(storageManager, "storageManager");
         return new ViewOwner(module, fqName, storageManager);
      }
   }
}
