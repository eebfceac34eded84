package com.evvezo.checklist.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    model: MainViewModel = hiltViewModel()
) {
    val selected by model.selected.collectAsState(null)
    // Nothing is composed until selected emits a non-null value, so the first frame, with the
    // initial null, is blank. State remembered below is dropped if selected turns null again.
    if (selected == null) return
    val checklists by model.checklists.collectAsState(emptyList())
    val undoItems by model.undoItems.collectAsState(emptyList())
    val redoItems by model.redoItems.collectAsState(emptyList())
    val uiState by model.uiState.collectAsState()

    // The state object goes to mainContent, which may write it. The top bar gets the plain value,
    // so it recomposes on each change.
    val undoRedoCount = remember { mutableStateOf(0) }
    val textFieldValue = remember { mutableStateOf(TextFieldValue()) }
    val showMenu = remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move straight between hidden and expanded.
    // confirmStateChange always returns true, so every transition, including a swipe down, is
    // allowed.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmStateChange = { true }
    )
    val scaffoldState = rememberScaffoldState()
    val navController = rememberNavController()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    ModalBottomSheetLayout(
        sheetContent = {
            val inputError = remember { mutableStateOf(false) }
            TextField(
                value = textFieldValue.value,
                onValueChange = {
                    textFieldValue.value = it
                    inputError.value = false
                },
                modifier = Modifier.fillMaxWidth().focusRequester(requester),
                placeholder = { Text("Checklist name") },
                isError = inputError.value,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        val name = textFieldValue.value.text.trim()
                        if (model.setUiState(MainUiState(name = name))) {
                            // hide() suspends, so it needs a coroutine. The field is cleared first
                            // so the next opening of the sheet starts empty. This path runs only
                            // when setUiState accepts the name. A rejected name marks the field as
                            // an error until the next keystroke.
                            scope.launch {
                                textFieldValue.value = TextFieldValue()
                                modalSheetState.hide()
                            }
                        } else inputError.value = true
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White
                )
            )
        },
        modifier = modifier,
        sheetState = modalSheetState
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                mainTopBar(
                    selected,
                    scope,
                    scaffoldState,
                    model,
                    undoRedoCount.value,
                    undoItems,
                    redoItems,
                    showMenu,
                    modalSheetState,
                    textFieldValue,
                    uiState,
                    checklists,
                    context
                )
            },
            bottomBar = { mainBottomBar(selected, navController) },
            drawerContent = {
                mainDrawer(
                    checklists,
                    model,
                    scope,
                    scaffoldState,
                    modalSheetState,
                    textFieldValue,
                    uiState
                )
            },
            content = { padding -> mainContent(padding, navController, undoRedoCount) }
        )
    }

    // Back closes the sheet only while it is visible. Otherwise back falls through to the default
    // handling.
    BackHandler(modalSheetState.isVisible) {
        scope.launch { modalSheetState.hide() }
    }

    // Focus the name field while the sheet is shown, drop focus when it is hidden
    LaunchedEffect(modalSheetState) {
        snapshotFlow { modalSheetState.isVisible }
            .collect { visible ->
                if (visible) requester.requestFocus() else focusManager.clearFocus()
            }
    }

    LaunchedEffect(selected) {
        // The null check above runs before this effect is launched. Keyed on selected, so an empty
        // selection sends the user to the edit screen each time it changes. popUpTo clears
        // everything above the start destination so back does not stack edit screens.
        if (selected!!.isEmpty()) navController.navigate(ScreenEnum.EDIT_LIST.route) {
            popUpTo(navController.graph.startDestinationId)
        }
    }
}
