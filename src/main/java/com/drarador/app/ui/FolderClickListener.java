/*
 * Reacts to a folder pick in FolderGalleryFragment by replacing the grid's adapter with one
 * listing that folder's image paths. Setting the fragment's imageAdapter also makes
 * hasImageSelected return true until resetToFolders clears it.
 */
package com.drarador.app.ui;

import com.drarador.app.objects.Folder;

class FolderClickListener implements com.drarador.app.util.IntCallback {
    final FolderGalleryFragment fragment;

    FolderClickListener(FolderGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int index) {
        // Fill the imageadapter with the images
        fragment.files = fragment.folders.get(index).getFiles();
        fragment.imageAdapter = new com.drarador.app.adapter.ImageAdapter(fragment.getActivity(), fragment.files);
        // The image listener is bound here, after the new adapter exists, because it is set on
        // that adapter.
        fragment.recyclerView.setAdapter(fragment.imageAdapter);

        // Bind the images listener
        fragment.imageAdapter.setListener(fragment.imageListener);
    }
}
