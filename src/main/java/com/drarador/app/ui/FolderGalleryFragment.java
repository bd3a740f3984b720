/*
 * Shows the device's images first as folders, then as a grid of the images in one chosen folder,
 * both in the same RecyclerView. onCreateView runs loadFolders, which queries MediaStore and
 * groups image paths by bucket name, and then shows a folder adapter. FolderClickListener swaps in
 * an image adapter, and ImageClickListener reports the picked path. Both listeners read and write
 * this fragment's package-visible fields. hasImageSelected and resetToFolders let the host step
 * back from images to folders.
 */
package com.drarador.app.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.objects.Folder;

import java.util.ArrayList;

public class FolderGalleryFragment extends ActionFragment {
    // Interfaces
    com.drarador.app.util.IntCallback folderListener = new FolderClickListener(this);
    com.drarador.app.util.IntCallback imageListener = new ImageClickListener(this);

    RecyclerView recyclerView;

    private com.drarador.app.adapter.FolderAdapter folderAdapter;
    com.drarador.app.adapter.ImageAdapter imageAdapter;
    ArrayList<Folder> folders;
    ArrayList<String> files;

    /**
     * The action code is kept in the arguments; ImageClickListener reads it to choose the action
     * it reports.
     */
    public static FolderGalleryFragment newInstance(int action) {
        FolderGalleryFragment f = new FolderGalleryFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        f.setArguments(args);
        return f;
    }

    /**
     * Rebuilds folders from one MediaStore query, keeping only paths with a png, jpg or bmp
     * extension. Folders stays null when no such image is found.
     */
    private void loadFolders() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        // A view built again lists the folders afresh.
        folders = null;

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        boolean exists = false;
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            // Extensions are matched anywhere in the path and only in all-lower or all-upper case,
            // so ".Jpg" is skipped.
            if (absolutePathOfImage.contains(".PNG") || absolutePathOfImage.contains(".png") ||
                    absolutePathOfImage.contains(".jpg") || absolutePathOfImage.contains(".JPG") ||
                    absolutePathOfImage.contains(".bmp") || absolutePathOfImage.contains(".BMP")) {
                String folderName = cursor.getString(column_index_folder_name);

                // The first matching image creates the list with one folder holding that path.
                if (folders == null) {
                    folders = new ArrayList<Folder>();
                    folders.add(new Folder(folderName));
                    folders.get(0).setFiles(new ArrayList<String>());
                    folders.get(0).getFiles().add(absolutePathOfImage);
                } else {
                    // Folders are searched in list order, comparing names without regard to case;
                    // for buckets "Camera" then "camera", the second path joins the first folder.
                    for (Folder folder : folders) {
                        exists = folder.getName().equalsIgnoreCase(folderName);

                        if (exists) {
                            if (folder.getFiles() == null)
                                folder.setFiles(new ArrayList<String>());

                            folder.getFiles().add(absolutePathOfImage);
                            break;
                        }
                    }

                    // No folder name matched, so a new folder holding just this path is appended.
                    if (!exists) {
                        Folder folder = new Folder(folderName);
                        folder.setFiles(new ArrayList<String>());
                        folder.getFiles().add(absolutePathOfImage);

                        folders.add(folder);

                        exists = false;
                    }
                }
            }
        }
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Two columns, used for both the folder grid and the image grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Load the folders
        loadFolders();

        // Load the folder list adapter
        folderAdapter = new com.drarador.app.adapter.FolderAdapter(getActivity(), folders);
        recyclerView.setAdapter(folderAdapter);

        // Bind the folder selection listener
        folderAdapter.setListener(folderListener);

        return v;
    }

    /**
     * True only after a folder was opened and until resetToFolders runs.
     */
    public boolean hasImageSelected() {
        return imageAdapter != null;
    }

    /**
     * Shows the folders again from the list already loaded, without a new query, and clears
     * imageAdapter so hasImageSelected turns false.
     */
    public void resetToFolders() {
        folderAdapter = new com.drarador.app.adapter.FolderAdapter(getActivity(), folders);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.setListener(folderListener);
        imageAdapter = null;
    }
}
