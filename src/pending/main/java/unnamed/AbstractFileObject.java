package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A file in a {@link VirtualFileSystem}.
 * <p/>
 * Keeps the attach state, the type, the parent and the children of the file.
 * Subclasses supply the type, the children and the sizes of the file.
 */
public abstract class AbstractFileObject
        implements
        VirtualFile
{
    /**
     * Shared by every file whose listing came back empty. updateChild builds a new array instead
     * of writing into this one, so it stays empty.
     */
    public static final FileName[] EMPTY_CHILDREN = new FileName[0];
    public final VfsHost fileSystem;
    public final PathResolver name;
    public FileContent content;
    /**
     * The children, if known.
     */
    public FileName[] children;
    /**
     * The parent of this file.
     */
    public VirtualFile parent;
    public ArrayList cachedChildren;
    /**
     * The file's type.
     */
    public FileType type;
    /**
     * Whether this file has been attached.
     */
    public boolean attached;

    public AbstractFileObject(final PathResolver name,
                              final VfsHost fileSystem) {
        this.name = name;
        this.fileSystem = fileSystem;
        // Every constructed object is counted here, and finalize lowers the count again.
        this.fileSystem.activeObjects.incrementAndGet();
    }

    /**
     * Depth-first walk that adds each file after its descendants, so a folder always comes after
     * its contents. current is one shared cursor: its file and depth change for each child and are
     * put back afterwards.
     */
    private static void collectFiles(final Format2 current,
                                     final Filter2 selector,
                                     final ArrayList files)
            throws VfsException
    {
        final VirtualFile file = (VirtualFile) current.file;

        final int curPos = files.size();

        // Only folders are descended into. Any other file is only offered to includeFile.
        final boolean exists = file.getType().isFolder();
        if (exists && selector.traverseDescendants(current))
        {
            // Recurse.
            final int depth = current.depth++;
            final VirtualFile[] children = file.getChildren();
            for (final VirtualFile element : children) {
                current.file = element;
                collectFiles(current, selector, files);
            }
            // Restores the cursor so the test below is about this folder, not its last child.
            current.file = file;
            current.depth = depth;
        }

        if (selector.includeFile(current)) {
            files.add(file);
        }
    }

    /**
     * Attaches the file object to its resource. Called from {@link #ensureAttached()} while the file is not attached.
     */
    public void doAttach()
            throws VfsException
    {
    }

    /**
     * Attaches this file, if not already attached.
     */
    public final void ensureAttached()
            throws VfsException
    {
        // State in this class is changed while holding the file system's monitor.
        synchronized (this.fileSystem) {
            if (this.attached) {
                return;
            }

            try {
                // Attach to the file
                doAttach();
                // Set only after doAttach returns, so a failure leaves the file unattached and the
                // next call tries again.
                this.attached = true;
            } catch (final Exception e) {
                throw new VfsException(e,
                        "vfs.provider/get-type.error",
                        this.name);
            }
        }
    }

    /**
     * Detaches the file.
     */
    public final void detach()
    {
        // 在加锁期间没有attached, 防止其他线程修改相关状态
        synchronized (this.fileSystem) {
            // Clearing type, parent and children makes the next access attach again and query the
            // resource afresh.
            if (this.attached) {
                this.attached = false;
                setTypeInternal(null);
                this.parent = null;
                this.children = null;
            }
        }
    }

    /**
     * Tells the parent of this file, if it is cached, that the given child has changed.
     */
    public final void onChildrenChanged(final PathResolver child,
                                        final FileType newType)
    {
        // The parent is only looked up in the file system's cache, never created. If it is not
        // cached, there is no listing to update.
        if (this.parent == null) {
            final FileName parentName = this.name.getParentName();
            if (parentName != null) {
                this.parent = this.fileSystem.getCachedFile(parentName);
            }
        }

        if (this.parent != null) {
            VfsUtils.asAbstract(this.parent).updateChild(child, newType);
        }
    }

    /**
     * Deletes this file.
     */
    public void doDelete()
            throws VfsException
    {
        // Deletion fails unless a subclass overrides this.
        throw new VfsException((Exception) null, "vfs.provider/delete-not-supported.error", (Object[]) null);
    }

    /**
     * 相对当前这个文件, 计算出path指向的文件
     */
    @Override
    public final VirtualFile resolveFile(final String path)
            throws VfsException
    {
        final FileName name;
        // Uses FILE_SYSTEM scope, while listed names are resolved in CHILD scope.
        name = fileSystem.getBuilder().resolveName(this.name, path, NameScope.FILE_SYSTEM);
        return this.fileSystem.toVirtualFile(name);
    }

    /**
     * Return the children. the returned array is immutable
     */
    @Override
    public final VirtualFile[] getChildren()
    {
        // Checked exceptions escape unwrapped through sneakyThrow, although this method declares
        // none.
        try {
            synchronized (this.fileSystem) {
                VirtualFile[] out = null;
                // Checked before attaching. On a file system without LIST_CHILDREN this fails for
                // every file.
                if (!this.fileSystem.capabilities.contains(Capability.LIST_CHILDREN)) {
                    throw new MissingFileException(this.name);
                }
                ensureAttached();
                // Names are listed once and kept until detach, attachType or detachType clears
                // them.
                if (this.children == null) {
                    // Get the children
                    final String[] childrenLocal;
                    try {
                        this.children = null;
                    } catch (final Exception e) {
                        throw new VfsException(e, "vfs.provider/list-children.error", this.name);
                    }
                    try {
                        childrenLocal = doListChildren();
                    } catch (final VfsException dm) {
                        // A VfsException passes through unchanged. Anything else is wrapped.
                        throw dm;
                    } catch (final Exception e) {
                        throw new VfsException(e, "vfs.provider/list-children.error", this.name);
                    }

                    // Make sure we have something
                    if (childrenLocal == null) {
                        // A null listing means the file cannot be listed. An empty array means a
                        // folder with no children.
                        throw new MissingFileException(this.name);
                    }

                    if (childrenLocal.length == 0) {
                        this.children = EMPTY_CHILDREN;
                    } else {
                        // Create the children
                        final FileName[] names = new FileName[childrenLocal.length];
                        for (int i1 = 0; i1 < childrenLocal.length; i1++) {
                            final String child = childrenLocal[i1];
                            names[i1] = this.fileSystem.getBuilder().resolveName(this.name, child, NameScope.CHILD);
                        }
                        this.children = names;
                    }
                }
                if (this.children != null) {
                    // A new array of file objects is built on each call, so callers never hold the
                    // cached names array.
                    out = new VirtualFile[this.children.length];
                    for (int i1 = 0; i1 < this.children.length; i1++) {
                        final FileName child = this.children[i1];
                        out[i1] = this.fileSystem.toVirtualFile(child);
                    }
                }
                return out;
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean exists()
            throws VfsException
    {
        // Goes through getType, so this attaches the file and may query the resource.
        return getType() != FileType.IMAGINARY;
    }

    /**
     * Returns the size of the file content (in bytes).
     */
    public abstract long getSize()
            throws VfsException;

    /**
     * Returns the last-modified time of this file.
     */
    public abstract long getLastModified()
            throws VfsException;

    /**
     * Returns the type of this file, or null if it is not known.
     */
    public abstract FileType doGetType()
            throws VfsException;

    /**
     * Lists the names of the children of this file, not their full paths.
     * <p/>
     * <br>If the folder has no children, it should return an
     * empty list.
     *
     * @return An array of zero or more Strings; null makes {@link #getChildren()} throw MissingFileException.
     */
    public abstract String[] doListChildren()
            throws MissingFileException;

    /**
     * Collects this file and the files below it that the selector picks into {@code selected}.
     *
     * @param selector The selector.
     * @throws VfsException On error finding files.
     */
    @Override
    public final void findFiles(final Filter2 selector,
                                final ArrayList selected)
            throws VfsException
    {
        try {
            if (!exists()) {
                return;
            }

            // Traverse starting at this file
            final Format2 current = new Format2(13);
            current.baseFile = this;
            current.depth = 0;
            current.file = this;

            // The file itself is also offered to the selector, after everything below it.
            collectFiles(current, selector, selected);
        } catch (final Exception e) {
            // Any failure, including one from the selector, is wrapped with the find-files error
            // key.
            throw new VfsException("vfs.provider/find-files.error", this.name, e);
        }
    }

    /**
     * Informs this file object that its type has changed.
     */
    public final void attachType(final FileType newType)
    {
        // The parent's cached listing is updated and the event is posted even when this file is
        // not attached. Only its own type and children are left as they are.
        synchronized (this.fileSystem) {
            if (this.attached) {
                setTypeInternal(newType);
                // Dropped so the next getChildren lists again under the new type.
                this.children = null;
            }
            onChildrenChanged(this.name, newType);
            this.fileSystem.post(new Notifier(this, 0));
        }
    }

    /**
     * Informs this file object that it has been deleted.
     *
     */
    public final void detachType()
    {
        synchronized (this.fileSystem) {
            if (this.attached) {
                setTypeInternal(FileType.IMAGINARY);
                this.children = null;
            }
            onChildrenChanged(this.name, FileType.IMAGINARY);
            this.fileSystem.post(new Notifier(this, 1));
        }
    }

    /**
     * Adds or removes a child in the cached children.
     */
    public final void updateChild(final PathResolver child,
                                  final FileType newType)
    {
        // Does nothing if the listing has not been read or either argument is null. IMAGINARY
        // removes the name by equals. Any other type appends it without checking whether it is
        // already there.
        if (this.children != null) {
            if (child != null && newType != null) {
                final ArrayList files = new ArrayList(Arrays.asList(this.children));

                if (newType.equals(FileType.IMAGINARY)) {
                    files.remove(child);
                } else {
                    files.add(child);
                }

                this.children = new FileName[files.size()];
                files.toArray(this.children);
            }
        }
    }

    /**
     * Sets the type of this file.
     */
    public final void setTypeInternal(final FileType newType)
    {
        // null and IMAGINARY only set the field. Other types must be FOLDER, FILE or
        // FILE_OR_FOLDER and are also written to the name. Any other type throws RuntimeException
        // and leaves both unchanged.
        if (newType != null) {
            if (newType != FileType.IMAGINARY) {
                try {
                    // only these types may be stored on the name
                    if (newType != FileType.FOLDER && newType != FileType.FILE && newType != FileType.FILE_OR_FOLDER) {
                        throw new VfsException((Exception) null, "vfs.provider/filename-type.error", (Object[]) null);
                    }
                    this.name.type = newType;
                } catch (final VfsException dm) {
                    final RuntimeException exc = new RuntimeException(dm.getMessage());// wrap up
                    throw exc;
                }
            }
        }
        this.type = newType;
    }

    /**
     * Returns the file system that this file belongs to.
     */
    @Override
    public final VirtualFileSystem getFileSystem()
    {
        return this.fileSystem;
    }

    /**
     * Closes the content of this file and detaches it.
     *
     */
    @Override
    public void close()
    {
        try {
            // Closes and detach the file.
            VfsException exc = null;

            // Content is closed before detaching. A VfsException from close is kept so detach
            // still runs. Any other exception leaves at once and skips detach.
            if (this.content != null) {
                try {
                    this.content.close();
                    this.content = null;
                } catch (final Exception e) {
                    // close may raise VfsException without declaring it
                    if (!(e instanceof VfsException)) {
                        throw e;
                    }
                    exc = (VfsException) e;
                }
            }

            try {
                detach();
            } catch (final Exception e) {
                // A detach failure replaces a kept close error, so only one is thrown.
                exc = new VfsException("vfs.provider/close.error", this.name, e);
            }

            if (exc != null) {
                throw exc;
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int compareTo(final Object obj)
    {
        final VirtualFile fo = (VirtualFile) obj;
        // Orders by path, ignoring case. A null argument compares as less than this file.
        return obj == null ? 1 : toString().compareToIgnoreCase(fo.toString());
    }

    @Override
    public final FileName getName()
    {
        return this.name;
    }

    /**
     * 找到父目录
     */
    @Override
    public final VirtualFile getParent()
            throws VfsException
    {
        // 需要检测是否当前根目录就是自己
        final VirtualFile rootFile = this.fileSystem.toVirtualFile(this.fileSystem.rootName);
        // The root is recognised by a case-insensitive path match. Its parent comes from the file
        // system's rootFile, or is null when there is none.
        if (this.toString().compareToIgnoreCase(rootFile.toString()) == 0) {
            if (this.fileSystem.rootFile == null) {
                return null;
            }
            return this.fileSystem.rootFile.getParent();
        }

        // Find the parent file
        synchronized (this.fileSystem) {
            // Locate the parent of this file
            if (this.parent == null) {
                // Unlike onChildrenChanged, this creates the parent file object. It is kept until
                // detach.
                final FileName parentName = this.name.getParentName();
                if (parentName == null) {
                    return null;
                }
                this.parent = this.fileSystem.toVirtualFile(parentName);
            }

            return this.parent;
        }
    }

    @Override
    public final FileType getType()
            throws VfsException
    {
        synchronized (this.fileSystem) {
            ensureAttached();
            try {
                // doGetType is called only while no type is stored. A null answer is stored as
                // IMAGINARY, so exists() then returns false.
                if (this.type == null) {
                    setTypeInternal(doGetType());
                }
                if (this.type == null) {
                    setTypeInternal(FileType.IMAGINARY);
                }
            } catch (final Exception e) {
                throw new VfsException(e,
                        "vfs.provider/get-type.error",
                        this.name);
            }
            return this.type;
        }
    }

    /**
     * Refreshes the information used to represent this file by detaching it.
     */
    @Override
    public void resync()
    {
        try {
            try {
                // Only detaches. The next access attaches again and reads the type and children
                // anew.
                detach();
            } catch (final Exception e) {
                throw new VfsException("vfs.provider/resync.error", this.name, e);
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns an iterator over the files that {@link FileSelectors#ALL} picks from this file down.
     *
     * @return An iterator over the selected files.
     * @throws IllegalStateException If the files cannot be retrieved.
     */
    @Override
    public final Iterator iterator()
    {
        // VfsException becomes IllegalStateException, because Iterator methods cannot throw
        // checked exceptions.
        try {
            final FileSelector selector = FileSelectors.ALL;
            final ArrayList list;
            if (exists() && selector != null) {
                list = new ArrayList();
                findFiles(selector, list);
            } else {
                list = new ArrayList();
            }
            return list.iterator();
        } catch (final VfsException dm) {
            throw new IllegalStateException(dm);
        }
    }

    /**
     * Resolves a file relative to this file, in the given {@link NameScope}.
     *
     * @param name The path to the file to locate.
     * @param scope The scope of the name.
     * @return The file.
     * @throws VfsException On error resolving the file.
     */
    @Override
    public final VirtualFile resolveFileWithType(final String name, final NameScope scope)
            throws VfsException
    {
        final FileName newName;
        newName = fileSystem.getBuilder().resolveName(this.name, name, scope);
        return this.fileSystem.toVirtualFile(newName);
    }

    /**
     * Deletes the files and empty folders that {@link FileSelectors#ALL_LEVELS} picks from this file down.
     *
     * @return Whether any file was deleted.
     */
    @Override
    public final boolean deleteChildren()
    {
        try {
            // findFiles lists descendants before their folders. When a folder is reached, its
            // deleted children are already gone from its listing, so a folder emptied here is
            // deleted too.
            final LevelRange selector = FileSelectors.ALL_LEVELS;
            final ArrayList children = new ArrayList();
            findFiles(selector, children);

            // Delete 'em all
            int deleteFileCount = 0;
            final int childCount = children.size();
            for (int i1 = 0; i1 < childCount; i1++) {
                final AbstractFileObject child = VfsUtils.asAbstract((VirtualFile) children.get(i1));
                if (child.getType().isFolder() && child.getChildren().length != 0) {
                    // Don't delete folders which are not empty
                    continue;
                }
                {
                    // Delete the file
                    synchronized (child.fileSystem) {
                        try {
                            // detachType removes the deleted file from the parent's cached
                            // listing. The emptiness test on the parent relies on that.
                            child.doDelete();
                            child.detachType();
                        } catch (final RuntimeException re) {
                            // The first failure ends the loop, and files already deleted stay
                            // deleted.
                            throw re;
                        } catch (final Exception e) {
                            throw new VfsException(e,
                                    "vfs.provider/delete.error",
                                    child.getName());
                        }
                        deleteFileCount++;
                    }
                }
            }

            return deleteFileCount > 0 ? true : false;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isWriteable()
            throws VfsException
    {
        try {
            // A missing file is writeable when its parent is, checked recursively. With no parent
            // the answer is true.
            if (exists()) {
                return isWriteableSelf();
            } else {
                final VirtualFile parent = getParent();
                if (parent != null) {
                    return parent.isWriteable();
                } else {
                    return true;
                }
            }
        } catch (final Exception e) {
            throw new VfsException("vfs.provider/check-is-writeable.error",
                    this.name,
                    e);
        }
    }

    public boolean isWriteableSelf()
            throws VfsException
    {
        return true;
    }

    @Override
    public final boolean isFolder()
            throws VfsException
    {
        final FileType fileType = getType();
        // Only FOLDER gives true; FILE_OR_FOLDER gives false.
        return FileType.FOLDER.equals(fileType);
    }

    @Override
    public final void finalize()
            throws Throwable
    {
        // Matches the increment in the constructor.
        this.fileSystem.activeObjects.decrementAndGet();
        super.finalize();
    }

    /**
     * Returns the path of this file's name.
     */
    @Override
    public String toString()
    {
        return this.name.getPath();
    }

    /**
     * Returns this file's content.
     */
    @Override
    public final FileContent getContent()
            throws VfsException
    {
        synchronized (this.fileSystem) {
            ensureAttached();
            // Created once and kept across detach. Only close clears it.
            if (this.content == null) {
                final BufferPool bufferPool = this.fileSystem.getBuilder().bufferPool;
                this.content = new FileContent(this);
            }
            return this.content;
        }
    }

    /**
     * Throws a checked exception from a method that does not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable is thrown unwrapped. The return type
        // lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
